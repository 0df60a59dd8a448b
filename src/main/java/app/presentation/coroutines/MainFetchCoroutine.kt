package app.presentation.coroutines

import category.CategoryItem
import com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Uma rotina para recuperar todos os temas disponíveis, cada um com o texto de uma citação,
 * ordenados pelo nome do tema.
 *
 * @property viewModel Um ViewModel contendo os repositórios de temas e de citações e o LiveData dos
 * itens exibidos.
 */
class MainFetchCoroutine(
        private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Makes one quote lookup per item, so N items cost N + 1 repository calls.
     */
    suspend operator fun invoke() {
        viewModel.repository.fetchItems().let {
            val itemNamePair = mutableListOf<CategoryItem>()
            it.forEach { item ->
                viewModel.quoteRepository.fetchQuote(item.id).let { quote ->
                    itemNamePair.add(
                        CategoryItem(
                            item,
                            quote.text
                        )
                    )
                }
            }
            // Sorted by item name with natural String order, so uppercase names come before
            // lowercase ones.
            viewModel.liveData.value = itemNamePair.sortedWith(ItemComparator())
        }
    }

    /**
     * Only for CategoryItem: both arguments are cast, so any other type throws ClassCastException.
     */
    class ItemComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int
                = compareValues((o1 as CategoryItem).category.name, (o2 as CategoryItem).category.name)
    }
}
